package cn.com.dalrelix.chimoap.finance.secret.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson of the app; dates travel as "yyyy-MM-dd HH:mm:ss".
 */
public class GsonFormat {

    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson getGsonInstance() {
        return gson;
    }
}
