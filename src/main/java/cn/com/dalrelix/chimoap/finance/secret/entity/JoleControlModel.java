package cn.com.dalrelix.chimoap.finance.secret.entity;

import java.io.Serializable;

/**
 * The role the app runs under and, once signed in, the current user.
 */
public class JoleControlModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Jole {
        UNLOGIN, FinancialPlanner, FinancialRequirePerson
    }

    public Jole jole;

    private UserModel currentUser;

    public JoleControlModel(Jole jole) {
        this.jole = jole;
    }

    public UserModel getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserModel currentUser) {
        this.currentUser = currentUser;
    }
}
