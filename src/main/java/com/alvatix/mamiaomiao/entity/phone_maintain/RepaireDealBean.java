/*
 * Holds the items a repairer handles, one ItemsBean per entry, each with text fields, a type code,
 * a price, a notRepair flag and two problem lists. problemIds holds bare id strings, and problems
 * holds ProblemsBean entries with id, name, price and a check flag. The class keeps no link
 * between the two lists, so the selected ids and the checked entries can differ unless the caller
 * keeps them in step.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import java.util.List;

/** 维修师傅处理订单：逐台设备填写故障和价格。 */
public class RepaireDealBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    public static class ItemsBean {
        private String picturePath, problem, serialNum, serviceName, serviceBrand, serviceModel;
        /**
         * problemIds and problems are separate lists; nothing computes price from the checked
         * problems.
         */
        private List<String> problemIds;
        private List<ProblemsBean> problems;
        /**
         * Plain int code with no range check; defaults to 0.
         */
        private int type;
        /**
         * Stored as given; for example, checked problems priced 30.0 and 45.5 make 75.5 only if
         * the caller sums them and sets the result.
         */
        private double price;
        private boolean notRepair;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getProblem() { return problem; }
        public void setProblem(String problem) { this.problem = problem; }
        public String getSerialNum() { return serialNum; }
        public void setSerialNum(String serialNum) { this.serialNum = serialNum; }
        public String getServiceName() { return serviceName; }
        public void setServiceName(String serviceName) { this.serviceName = serviceName; }
        public String getServiceBrand() { return serviceBrand; }
        public void setServiceBrand(String serviceBrand) { this.serviceBrand = serviceBrand; }
        public String getServiceModel() { return serviceModel; }
        public void setServiceModel(String serviceModel) { this.serviceModel = serviceModel; }
        public List<String> getProblemIds() { return problemIds; }
        public void setProblemIds(List<String> problemIds) { this.problemIds = problemIds; }
        public List<ProblemsBean> getProblems() { return problems; }
        public void setProblems(List<ProblemsBean> problems) { this.problems = problems; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public boolean isNotRepair() { return notRepair; }
        public void setNotRepair(boolean notRepair) { this.notRepair = notRepair; }

        public static class ProblemsBean {
            private String id, name;
            private double price;
            /**
             * Selection flag for each problem, false by default, so a fresh entry is unchecked.
             */
            private boolean check;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public double getPrice() { return price; }
            public void setPrice(double price) { this.price = price; }
            public boolean isCheck() { return check; }
            public void setCheck(boolean check) { this.check = check; }
        }
    }
}
