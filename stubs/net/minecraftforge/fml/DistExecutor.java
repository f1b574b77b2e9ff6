// Stand-in for Forge 47: runs code only on the side the game was loaded as.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

import standin.Host;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (Host.dist == dist) toRun.get().run();
    }
}
