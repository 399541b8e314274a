/*
 * Holds shared constants: an Operation enum for add, update and view, and a palette of seven
 * opaque colors.
 */
package cn.com.dalrelix.JinKuPersonal;

import android.graphics.Color;

public class PersonFinanceSecretContranst
{

    /**
     * 操作种类
     * 
     * @ClassName: Operation
     */
    public enum Operation
    {
        /**
         * 增加
         */
        ADD,
        /**
         * 修改
         */
        UPDATE,
        /**
         * 查看
         */
        VIEW;
    }

    /**
     * Color.rgb packs each entry with full alpha; valid indexes run from 0 to 6.
     */
    public static final int[] colors = new int[] { Color.rgb(217, 80, 138), Color.rgb(254, 149, 7), Color.rgb(73, 118, 237), Color.rgb(106, 167, 134), Color.rgb(
            97, 202, 100), Color.rgb(97, 191, 252), Color.rgb(255, 116, 1) };

}
