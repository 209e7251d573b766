package net.minecraft;

/** Stand-in for the game's player: a chat line it is sent is printed and shown on the HUD. */
public class class_746 {
    public String lastMessage;

    public void method_7353(class_2561 message, boolean overlay) {
        lastMessage = message.getString();
        System.out.println("[CHAT] " + lastMessage);
    }
}
