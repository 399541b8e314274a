/*
 * Builds a snapshot of the chat SDK's conversations that hold at least one message, ordered so the
 * newest last message comes first. Each kept conversation is paired with its last message time,
 * and the pairs are sorted. The pairs are then unwrapped into a new list that the caller owns.
 */
package unnamed;

import android.util.Pair;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 会话加载器
 *
 */
public class ConversationLoader {
	/**
	 * 加载会话列表，按最后一条消息时间降序
	 */
	public static List<EMConversation> loadConversations() {
		List<EMConversation> result;
		// Each time is read once into a pair, so the comparator works on fixed keys during the
		// sort.
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// 获取所有会话
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		
		// The values are iterated while holding the map's monitor; only code that synchronizes on
		// the same map is held off.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					// only conversations with at least one message are kept, the last message time is the sort key
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		
		// A sort failure is printed, and the list is returned in the map's iteration order.
		try {
			sortByLastMessage(sortList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		result = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem: sortList) {
			result.add(sortItem.second);
		}
		
		return result;
	}
	/**
	 * 按最后一条消息时间降序
	 */
	private static void sortByLastMessage(List<Pair<Long, EMConversation>> conversationInfoList) {
		Collections.sort(conversationInfoList, new Comparator<Pair<Long, EMConversation>>() {
			public int compare(Pair<Long, EMConversation> o1, Pair<Long, EMConversation> o2) {
				return compareByTime(o1, o2);
	        }
	        public int compareByTime(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
	        	// Example: with times 200 and 100, rhs (100) is not greater than lhs (200), so -1
	        	// puts 200 first. Equal times return 0, and Collections.sort is stable, so tied
	        	// conversations keep their order.
	        	if (lhs.first.longValue() == rhs.first.longValue()) return 0;
	        	else if (rhs.first > lhs.first) return 1;
	        	else
	        		return -1;
	        }

		});
		
	}
}
