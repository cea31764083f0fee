/*
 * A response carrying two reference lists, accident grade entries and car-condition description
 * entries. Each entry is a static nested bean of plain strings; the class extends ResponseJson and
 * has no logic.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.List;

public class LevelDescModel extends ResponseJson implements Serializable {

    /**
     * Both lists are null until set, unlike HistoryValuationModel, whose lists start empty, so
     * callers must null-check before iterating.
     */
    private List<AccidentGradesBean> accidentGrades;
    private List<CarConditionDescItemsBean> carConditionDescItems;

    public List<AccidentGradesBean> getAccidentGrades() {
        return accidentGrades;
    }

    public void setAccidentGrades(List<AccidentGradesBean> accidentGrades) {
        this.accidentGrades = accidentGrades;
    }

    public List<CarConditionDescItemsBean> getCarConditionDescItems() {
        return carConditionDescItems;
    }

    public void setCarConditionDescItems(List<CarConditionDescItemsBean> carConditionDescItems) {
        this.carConditionDescItems = carConditionDescItems;
    }

    /**
     * Static, so an instance can be created on its own without an enclosing LevelDescModel object.
     */
    public static class AccidentGradesBean {
        /**
         * desc : 描述
         * grade : 等级名
         * zhu : 注解
         */

        private String desc;
        private String grade;
        private String zhu;

        /**
         * The accessors return and store the strings as given, with no trimming or defaulting, so
         * an unset field reads null.
         */
        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getZhu() {
            return zhu;
        }

        public void setZhu(String zhu) {
            this.zhu = zhu;
        }
    }

    /**
     * Also static and independent of the outer instance; each item pairs a title with goodDesc,
     * badDesc and inDesc strings.
     */
    public static class CarConditionDescItemsBean {
        /**
         * badDesc : 坏的描述
         * goodDesc : 好的描述
         * inDesc : 内部描述
         * title : 标题
         */

        private String badDesc;
        private String goodDesc;
        private String inDesc;
        private String title;

        public String getBadDesc() {
            return badDesc;
        }

        public void setBadDesc(String badDesc) {
            this.badDesc = badDesc;
        }

        public String getGoodDesc() {
            return goodDesc;
        }

        public void setGoodDesc(String goodDesc) {
            this.goodDesc = goodDesc;
        }

        public String getInDesc() {
            return inDesc;
        }

        public void setInDesc(String inDesc) {
            this.inDesc = inDesc;
        }

        /**
         * These getters and setters follow the same pass-through pattern as AccidentGradesBean.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
