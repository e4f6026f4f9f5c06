// Stand-in for Minecraft's ClientWorld (class_638): the client's view of the server world's storage.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 serverWorld) {
        super(true, serverWorld.storage);
    }
}
