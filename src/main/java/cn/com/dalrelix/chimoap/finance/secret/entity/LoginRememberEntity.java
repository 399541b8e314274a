package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The sign-in name and password kept when the user asks to be remembered.
 */
public class LoginRememberEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long id;

    public String loginName;

    public String loginPassword;

    public LoginRememberEntity() {
    }

    public LoginRememberEntity(Long id, String loginName, String loginPassword) {
        this.id = id;
        this.loginName = loginName;
        this.loginPassword = loginPassword;
    }
}
