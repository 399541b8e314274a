package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * A bank or other financial agency.
 */
public class AgencyInfoEntity implements Serializable {
    public long agencyId;
    public String agencyName;
}
