package cn.com.dalrelix.JinKuPersonal.entity;

import java.io.Serializable;

public class FinaciaUserNumberEntity implements Serializable {
    /**
     * How many users take part in financial planning.
     */
    public int userNumber;
}
