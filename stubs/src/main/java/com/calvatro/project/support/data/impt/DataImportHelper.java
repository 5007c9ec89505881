// Stand-in for the maker's data-task framework: builds the parameters of an import from an uploaded file.
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;

import java.io.IOException;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public final class DataImportHelper {

    private DataImportHelper() {
    }

    public static DataImportParam createDataImportParam(MultipartFile file, Map<String, Object> parameters) throws IOException {
        return new DataImportParam(file.getInputStream(), file.getOriginalFilename(), parameters);
    }
}
