package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The data a client enters in the wealth check.
 */
public class FinaceExaminationEntity implements Serializable {
    public Long clientId;
}
