// Stand-in for the maker's data-task framework: where the files of import and export tasks are stored.
package com.calvatro.project.support.data;

import java.io.InputStream;

public interface IDataStorage {

    /**
     * Stores the content under the file name and answers the URL it can be read back from.
     */
    String store(String fileName, InputStream content) throws Exception;
}
