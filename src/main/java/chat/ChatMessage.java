package chat;

import java.util.List;

/**
 * One message of the chat screen: who sent it, when, the images it carries (may be null) and its
 * text.
 */
public class ChatMessage {

    public enum ChatSender {
        Receiver, Sender
    }

    public static class ChatImage {
        public String url;
    }

    public final ChatSender sender;
    public final long createTime;
    public final List<ChatImage> images;
    public final String text;

    public ChatMessage(ChatSender sender, long createTime, List<ChatImage> images, String text) {
        this.sender = sender;
        this.createTime = createTime;
        this.images = images;
        this.text = text;
    }
}
