package unnamed;

/**
 * 头像选项: what AvatarLoader shows besides the picture.
 */
public class AvatarOptions {
	/**
	 * Whether the user's name is written into the name view too.
	 */
	public boolean showName;
}
