/*
 * Holds one brand or model row of the machine pickers together with a local selection flag. It
 * also offers an inner Index type that wraps a brand's id, name and type id for a letter-indexed
 * list. Index gives its name to the indexing library as the key and receives the pinyin derived
 * from it, so changing the key through the interface renames the brand.
 */
package com.jalrelor.people.authentication.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A machine brand (machine/MachineType/machineBrands) or model (machineModels) in the machine pickers; Index is a brand as the letter-indexed list shows it.
 */
public class ClassificationMechanicalSelectBean {
    private int id;
    private String name;
    private int typeId;
    private String modelName;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * A brand in the letter-indexed list, grouped by its name.
     */
    public class Index implements IndexableEntity {
        private int id;
        private String name;
        private int typeId;
        private String pinyin;

        /**
         * As an inner, non-static class, Index can only be created through an instance of the
         * outer bean, and pinyin stays null until setFieldPinyinIndexBy runs.
         */
        public Index(int id, String name, int typeId) {
            this.id = id;
            this.name = name;
            this.typeId = typeId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }

        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            // Writes the same field that getName reads, so a key written here is what getName
            // returns afterwards.
            this.name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
