package cn.com.dalrelix.JinKuPersonal.entity;

import java.io.Serializable;

/**
 * How many advisers the client follows and has, his appointments and his unanswered messages.
 */
public class GetClientRelatedInfoEntity implements Serializable {
    public int attentionNumber;
    public int advisorNumber;
    public int appointmentNumber;
    public int unrepliedMessageNumber;
}
