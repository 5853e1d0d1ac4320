/*
 * User action telling a bot that its input is unsupported, with the bot's own action serving as
 * the type code.
 */
package app.chat.message;

import java.util.Map;

/** The app's answer to a bot input it cannot show: the bot is told why and cancels its step. */
public class BotUnsupportedMessage extends UserActionMessage {
    public final String botAction;
    public final String reason;
    public final String botInfo;

    public BotUnsupportedMessage(String body, String createdAt, long epochTime, String origin, String botAction,
                                 String reason, String botInfo, String refersId, int retryState) {
        super(body, createdAt, epochTime, origin, refersId, retryState, MessageType.BOT_UNSUPPORTED);
        this.botAction = botAction;
        this.reason = reason;
        this.botInfo = botInfo;
    }

    @Override
    public String getTypeCode() {
        // The type code varies per message: it is whatever botAction was given.
        return botAction;
    }

    @Override
    public void putParams(Map<String, String> params) {
        // reason is always put, even when it is null; bot_info is put only when present.
        params.put("reason", reason);
        if (botInfo != null) {
            params.put("bot_info", botInfo);
        }
    }
}
