package cn.com.dalrelix.JinKuPersonal.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One appointment of the appointment history. longitude and latitude are decimal degrees as
 * text.
 */
public class ReserveInformationEntity implements Serializable {
    public String subject;
    public String userName;
    public String userPic;
    public Date createdDate;
    public String startTime;
    public String planDetails;
    public String location;
    public String longitude;
    public String latitude;
    public String mobile;
    public String statusDes;
    public String reason;

    public String getMobile() {
        return mobile;
    }
}
