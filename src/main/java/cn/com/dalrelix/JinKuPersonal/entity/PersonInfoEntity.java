/*
 * A serializable holder of the client details that PersonInfoActivity reads from the server.
 */
package cn.com.dalrelix.JinKuPersonal.entity;

import java.io.Serializable;

/**
 * A client's details.
 */
public class PersonInfoEntity implements Serializable {
    public String fullName;
    public String sex;
    public String mobile;
    public String email;
    public String cityName;
}
