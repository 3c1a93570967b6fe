/*
 * Models a question set as serializable beans with only getters and setters. The top level holds a
 * name, a per-day count, rule text, two activity ids and a list of questions. Each question holds
 * content, an id and a list of options. An option holds a code and text plus four flags that
 * callers toggle: enable starts true and right, selected and visible start false. No method does
 * more than read or write its field, so lists are stored and returned as the same references.
 */
package cn.com.jalvimex.im.bean;

import java.io.Serializable;
import java.util.List;

public class QueryQuestionBean implements Serializable {

    private static final long serialVersionUID = 5181969163086567217L;

    private String name;
    private int num_current_day;
    /**
     * Null until set; the getter returns this stored list, so edits through it change this bean.
     */
    private List<QuestionListBean> question_list;
    private String qy_activity_id;
    private String qy_back_activity_id;
    private String rule;

    public String getName() {
        return name;
    }

    public int getNum_current_day() {
        return num_current_day;
    }

    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public String getQy_activity_id() {
        return qy_activity_id;
    }

    public String getQy_back_activity_id() {
        return qy_back_activity_id;
    }

    public String getRule() {
        return rule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum_current_day(int num_current_day) {
        this.num_current_day = num_current_day;
    }

    public void setQuestion_list(List<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    public void setQy_activity_id(String qy_activity_id) {
        this.qy_activity_id = qy_activity_id;
    }

    public void setQy_back_activity_id(String qy_back_activity_id) {
        this.qy_back_activity_id = qy_back_activity_id;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Static nested, so a question can be created and serialized without an outer
     * QueryQuestionBean instance.
     */
    public static class QuestionListBean implements Serializable {
        private String content;
        private long id;
        private List<OptionListBean> option_list;

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        /**
         * Accessors are named getOptionList and setOptionList though the field is option_list, so
         * code that goes by field names and code that goes by accessor names see different names.
         */
        public List<OptionListBean> getOptionList() {
            return option_list;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.option_list = optionList;
        }

        /**
         * No method links the flags, so setting selected leaves enable, right and visible as they
         * were.
         */
        public static class OptionListBean implements Serializable {
            /**
             * The only flag that starts true: a new option is enabled but not right, selected or
             * visible.
             */
            private boolean isEnable = true;
            private String option_code;
            private String option_content;
            private boolean isRight;
            private boolean isSelected;
            private boolean isVisible;

            public String getOptionCode() {
                return option_code;
            }

            public String getOptionContent() {
                return option_content;
            }

            public boolean isEnable() {
                return isEnable;
            }

            public boolean isRight() {
                return isRight;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public boolean isVisible() {
                return isVisible;
            }

            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public void setOptionCode(String optionCode) {
                this.option_code = optionCode;
            }

            public void setOptionContent(String optionContent) {
                this.option_content = optionContent;
            }

            public void setRight(boolean right) {
                isRight = right;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setVisible(boolean visible) {
                this.isVisible = visible;
            }
        }

    }
}
