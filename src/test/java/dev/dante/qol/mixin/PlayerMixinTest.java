/*
 * Checks the experience needed for the next level at levels 5, 20 and 35 under each setting: the
 * default bracket mode, the flat mode with the same 7 at every level, and flattening off, which
 * gives 17, 62 and 157.
 */
package dev.dante.qol.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dante.qol.DantesQolConfig;
import dev.dante.qol.Game;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class PlayerMixinTest {

    private static List<Integer> xpAtFiveTwentyThirtyFive() {
        return Stream.of(5, 20, 35).map(level -> {
            Game.player().field_7520 = level;
            return Game.player().getXpNeededForNextLevel();
        }).toList();
    }

    @Test
    void xpNeededFollowsTheBracketMode() throws Exception {
        DantesQolConfig config = Game.defaults();
        assertEquals(List.of(17, 47, 77), xpAtFiveTwentyThirtyFive());
        config.xpBracketMode = "flat";
        assertEquals(List.of(7, 7, 7), xpAtFiveTwentyThirtyFive());
        config.flattenXpBrackets = false;
        assertEquals(List.of(17, 62, 157), xpAtFiveTwentyThirtyFive());
    }
}
