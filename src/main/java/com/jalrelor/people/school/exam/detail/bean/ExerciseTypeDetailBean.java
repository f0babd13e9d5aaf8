/*
 * Holds one practice set as received from the server: its id, title, description, like flag and
 * the list of questions it contains. Each nested QuestionContextVOListBean is one question.
 * EngineerExerciseTypeDetailAdapter displays it, reading the title, options A–F, isMore, resAnswer
 * and analysis, and logs it through toString. The classes carry plain getters and setters with no
 * checks, so null strings and zero numbers pass through unchanged.
 */
package com.jalrelor.people.school.exam.detail.bean;

import java.util.List;

public class ExerciseTypeDetailBean {

    private String description;
    private long id;
    private int isLike;
    private String title;
    /**
     * The questions of this set, in the order they are handed to the adapter as list rows.
     */
    private List<QuestionContextVOListBean> questionContextVOList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QuestionContextVOListBean> getQuestionContextVOList() {
        return questionContextVOList;
    }

    public void setQuestionContextVOList(List<QuestionContextVOListBean> questionContextVOList) {
        this.questionContextVOList = questionContextVOList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One question with up to six text options. The option fields are paired with getters named
     * getAOption to getFOption, and the adapter uses those getters.
     */
    public static class QuestionContextVOListBean {

        private String aOption;
        private String answerType;
        private String bOption;
        /**
         * C to F may be null or empty, and the adapter then hides that option's row.
         */
        private String cOption;
        private String createdTime;
        private String dOption;
        private String eOption;
        private String fOption;
        /**
         * Typed as Object, so whatever value is stored is kept as is and printed by toString
         * through its own toString.
         */
        private Object imgUrl;
        /**
         * Question kind code. The adapter uses it for the type label and to decide whether every
         * letter in resAnswer is highlighted or only the first match.
         */
        private int isMore;
        private int qid;
        private int questionDetailId;
        private String questionTitle;
        /**
         * Correct answer as option letters, matched with contains. For example, "BD" marks B and D
         * on a multiple-choice question and only B otherwise.
         */
        private String resAnswer;
        /**
         * Text shown in the answer panel once the analysis button is tapped.
         */
        private String analysis;
        private String answerImg;

        /**
         * Public and without accessors, unlike the other fields; it is read here only by toString.
         */
        public boolean selectStatus;//是否选中答案了

        public String getAOption() {
            return aOption;
        }

        public void setAOption(String AOption) {
            this.aOption = AOption;
        }

        public String getAnswerType() {
            return answerType;
        }

        public void setAnswerType(String answerType) {
            this.answerType = answerType;
        }

        public String getBOption() {
            return bOption;
        }

        public void setBOption(String BOption) {
            this.bOption = BOption;
        }

        public String getCOption() {
            return cOption;
        }

        public void setCOption(String COption) {
            this.cOption = COption;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDOption() {
            return dOption;
        }

        public void setDOption(String dOption) {
            this.dOption = dOption;
        }

        public String getEOption() {
            return eOption;
        }

        public void setEOption(String eOption) {
            this.eOption = eOption;
        }

        public String getFOption() {
            return fOption;
        }

        public void setFOption(String FOption) {
            this.fOption = FOption;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getQuestionDetailId() {
            return questionDetailId;
        }

        public void setQuestionDetailId(int questionDetailId) {
            this.questionDetailId = questionDetailId;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public String getResAnswer() {
            return resAnswer;
        }

        public void setResAnswer(String resAnswer) {
            this.resAnswer = resAnswer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getAnswerImg() {
            return answerImg;
        }

        public void setAnswerImg(String answerImg) {
            this.answerImg = answerImg;
        }

        /**
         * Lists every field, selectStatus included. This is the text the adapter logs on each tap
         * of the analysis button.
         */
        @Override
        public String toString() {
            return "QuestionContextVOListBean{" +
                    "questionTitle='" + questionTitle + '\'' +
                    ", aOption='" + aOption + '\'' +
                    ", bOption='" + bOption + '\'' +
                    ", cOption='" + cOption + '\'' +
                    ", dOption='" + dOption + '\'' +
                    ", eOption='" + eOption + '\'' +
                    ", fOption='" + fOption + '\'' +
                    ", answerType='" + answerType + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    ", questionDetailId=" + questionDetailId +
                    ", qid=" + qid +
                    ", answerImg='" + answerImg + '\'' +
                    ", imgUrl=" + imgUrl +
                    ", resAnswer='" + resAnswer + '\'' +
                    ", analysis='" + analysis + '\'' +
                    ", isMore=" + isMore +
                    ", selectStatus=" + selectStatus +
                    '}';
        }
    }
}
