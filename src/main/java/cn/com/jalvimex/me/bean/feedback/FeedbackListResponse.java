/*
 * Holds a feedback reply made of a text answer plus a list of help items. Each item carries an id,
 * a question, the standard reply to that question and a flag for whether a follow-up exists. Both
 * classes are plain Serializable containers with getters and setters and no logic, so every field
 * stays null, zero or false until its setter runs.
 */
package cn.com.jalvimex.me.bean.feedback;

import java.io.Serializable;
import java.util.List;

public class FeedbackListResponse implements Serializable {
    private String answer;
    /**
     * Stays null until setSelf_service is called, so callers that iterate it must handle null as
     * well as an empty list.
     */
    private List<HelpListBean> self_service;

    public String getAnswer() {
        return answer;
    }

    public List<HelpListBean> getSelf_service() {
        return self_service;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setSelf_service(List<HelpListBean> self_service) {
        this.self_service = self_service;
    }

    public static class HelpListBean implements Serializable {
        /**
         * "id":1,//帮助项id
         * "pre_question":"123",//前置问题
         * "pre_answer":"456",//前置问题对应的标准回复
         * //exist_next : false：代表这条问题没有追问，true代表这条问题有追问对应
         */
        private int id;
        private String pre_question;
        private String pre_answer;
        /**
         * Read through isExist_next and defaults to false, which the comment above defines as
         * having no follow-up, so an item whose flag was never set reads as having none.
         */
        private boolean exist_next;

        public int getId() {
            return id;
        }

        public String getPre_answer() {
            return pre_answer;
        }

        public String getPre_question() {
            return pre_question;
        }

        public boolean isExist_next() {
            return exist_next;
        }

        public void setExist_next(boolean exist_next) {
            this.exist_next = exist_next;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPre_answer(String pre_answer) {
            this.pre_answer = pre_answer;
        }

        public void setPre_question(String pre_question) {
            this.pre_question = pre_question;
        }
    }


}
