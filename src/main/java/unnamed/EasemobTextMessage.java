/*
 * Wraps Hyphenate chat messages and attaches a parsed text entity to each one. A text body is
 * URL-decoded as UTF-8 and parsed by the shared Gson as a BeanRequest, and that request's param
 * becomes textEntity. If decoding or parsing throws, the string is kept as plain content with the
 * Text type. Non-text messages keep a null textEntity. fromMessages converts a list in order.
 */
package unnamed;

import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.chimoap.finance.secret.easemob.conversation.EasemobConversionTextType;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class EasemobTextMessage {

	/**
	 * Shared by both factories; each factory rebuilds gson and beanType if gson has been set to
	 * null.
	 */
	public static Gson gson = GsonFormat.getGsonInstance();

	/**
	 * The anonymous TypeToken subclass keeps the generic argument, so Gson builds
	 * BeanRequest<EasemobConversionTextEntity> instead of a raw structure.
	 */
	public static Type beanType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {}.getType();

	public EMMessage message;

	public EasemobConversionTextEntity textEntity;

	public static EasemobTextMessage fromMessage(EMMessage message) {

		if (gson == null) {
			gson = GsonFormat.getGsonInstance();
			beanType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {}.getType();
		}

		EasemobTextMessage em = new EasemobTextMessage();
		em.message = message;
		if (message.getType() == EMMessage.Type.TXT) {
			EMMessageBody body = message.getBody();
			if (body instanceof EMTextMessageBody) {
				String msg = ((EMTextMessageBody) body).getMessage();
				try {
					// msg is reassigned before parsing. If parsing then throws, the fallback
					// content is the decoded text; if decoding itself throws, it is the original
					// text. An empty body makes fromJson return null, and the NullPointerException
					// from reading .param is caught the same way.
					msg = URLDecoder.decode(msg, "UTF-8");
					em.textEntity = gson.<BeanRequest<EasemobConversionTextEntity>> fromJson(msg, beanType).param;
				} catch (Exception e) {
					// not a JSON payload: treat the message as plain text
					EasemobConversionTextEntity txt = new EasemobConversionTextEntity();
					txt.content = msg;
					txt.type = EasemobConversionTextType.Text.getType();
					em.textEntity = txt;
				}
			}
		}
		return em;
	}

	public static List<EasemobTextMessage> fromMessages(List<EMMessage> messages) {

		if (gson == null) {
			gson = GsonFormat.getGsonInstance();
			beanType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {}.getType();
		}

		List<EasemobTextMessage> ems = new ArrayList<EasemobTextMessage>();
		// Each message is converted on its own, so the result has the same size and order as the
		// input.
		for (int i = 0; i < messages.size(); i++) {
			EasemobTextMessage em = fromMessage(messages.get(i));
			ems.add(em);
		}
		return ems;
	}
}
