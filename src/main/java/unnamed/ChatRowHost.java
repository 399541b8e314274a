package unnamed;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天行宿主: lets a chat row reach the adapter of the message list, so it can refresh the rows
 * after it changes their state.
 */
public interface ChatRowHost extends AdapterProvider<EMMessage> {
}
