package cn.com.dalrelix.chimoap.productor.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Names a product to open: its number, its MdlPdtType description and, for some kinds, extra
 * keys such as "subType".
 */
public class MdlPdtCommonEntity implements Serializable {
    public String id;
    public String type;
    public HashMap<String, Object> ext;
}
