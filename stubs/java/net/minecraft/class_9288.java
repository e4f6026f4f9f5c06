// Stand-in for Minecraft's ContainerComponent (class_9288): the stacks inside a container item.
package net.minecraft;

import java.util.List;

public record class_9288(List<class_1799> stacks) {

    public static class_9288 method_57493(List<class_1799> stacks) {
        return new class_9288(List.copyOf(stacks));
    }

    public Iterable<class_1799> method_59714() {
        return stacks.stream().filter(s -> !s.method_7960()).toList();
    }
}
