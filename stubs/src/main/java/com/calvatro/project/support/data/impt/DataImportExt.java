// Stand-in for the maker's data-task framework: writes of imported entities together with their configured extension fields; this program configures none, so each write runs on its own.
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;

import java.util.List;

public final class DataImportExt {

    private DataImportExt() {
    }

    /**
     * A write of the caller's that may throw.
     */
    @FunctionalInterface
    public interface Action {
        void run() throws Exception;
    }

    /**
     * The extension fields of the entity class in this import, applied by doExt while it is open.
     */
    public static class Ext implements AutoCloseable {

        /**
         * Applies the extension fields configured for the entity class; with none configured there is nothing to apply.
         */
        public void doExt() {
        }

        @Override
        public void close() {
        }
    }

    public static Ext getEntityExt(Class<?> entityClass, DataImportParam param) {
        return new Ext();
    }

    /**
     * Runs the update of the entities with their extension fields applied.
     */
    public static void doUpdateExt(Class<?> entityClass, DataImportParam param, Object mapper, List<?> entities, Action action)
            throws Exception {
        try (Ext ext = getEntityExt(entityClass, param)) {
            ext.doExt();
            action.run();
        }
    }

    /**
     * Runs the insert of the entities with their extension fields applied.
     */
    public static void doAddExt(Class<?> entityClass, DataImportParam param, Object mapper, List<?> entities, Action action)
            throws Exception {
        try (Ext ext = getEntityExt(entityClass, param)) {
            ext.doExt();
            action.run();
        }
    }
}
