/*
 * Models editable material items as two nested classes that refer to each other: a ContentBean
 * holds a list of MaterialContent, and each MaterialContent holds one ContentBean. The data can
 * therefore nest to any depth, ending where a content field is null.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 义齿单里可编辑的材料项。 */
public class ToothEditPkg {

    public static class ContentBean {
        private String name, selectSingleValue;
        private List<MaterialContent> content;
        /**
         * value keeps several string choices while selectSingleValue keeps one; the class does not
         * keep them in step.
         */
        private List<String> value;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSelectSingleValue() { return selectSingleValue; }
        public void setSelectSingleValue(String selectSingleValue) { this.selectSingleValue = selectSingleValue; }
        public List<MaterialContent> getContent() { return content; }
        public void setContent(List<MaterialContent> content) { this.content = content; }
        public List<String> getValue() { return value; }
        public void setValue(List<String> value) { this.value = value; }
    }

    public static class MaterialContent {
        private String name;
        private ContentBean content;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public ContentBean getContent() { return content; }
        public void setContent(ContentBean content) { this.content = content; }
    }
}
