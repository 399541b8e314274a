package android.support.constraint;

/**
 * Static final int constants are inlined into callers at compile time, so changing a value
 * requires recompiling them.
 */
public final class R {
  public static final class id {
    //水平对齐
    public static final int left = 0x7f090450;
    public static final int right = 0x7f0905a6;
    public static final int start = 0x7f090633;
    public static final int end = 0x7f09017d;
    //垂直对齐
    public static final int top = 0x7f090742;
    public static final int bottom = 0x7f090071;
    //调整view显示位置
    public static final int wrap = 0x7f090a05;
    public static final int percent = 0x7f0904fa;
    public static final int spread = 0x7f090629;
    public static final int spread_inside = 0x7f09062a;
    public static final int packed = 0x7f0904ed;
    //parentId
    public static final int parent = 0x7f0904f0;
    //visibility
    public static final int gone = 0x7f09023e;
    public static final int invisible = 0x7f0902f1;

    /**
     * Private so this constants holder is never instantiated.
     */
    private id() {
    }
  }
}
