package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The option key a client chose for one risk question.
 */
public class ClientReviewsAnswersEntity implements Serializable {
    public long questionId;
    public String answer;

    public ClientReviewsAnswersEntity(long questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }
}
