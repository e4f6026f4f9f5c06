// Stand-in for Minecraft's AbstractBlock (class_4970) and AbstractBlockState (class_4971).
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {

    public abstract static class class_4971 extends class_2688 {
        private final class_2248 block;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(values);
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return block.tags.contains(tag);
        }

        public boolean method_26215() {
            // Only plain air counts here, while Minecraft also treats cave air and void air as
            // air.
            return block == class_2246.AIR;
        }

        public boolean method_45474() {
            return block.replaceable;
        }
    }
}
