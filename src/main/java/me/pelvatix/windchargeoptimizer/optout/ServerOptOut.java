/*
 * Holds one flag that a server sets by sending a payload on the disable channel. The flag stays
 * set until reset is called.
 */
package me.pelvatix.windchargeoptimizer.optout;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ServerOptOut {
    private static final String DISABLE_CHANNEL = "windchargeoptimizer:disable";
    /**
     * volatile, so a write made on one thread is seen by any thread that calls disabled().
     */
    private static volatile boolean disabled;

    private ServerOptOut() {
    }

    public static void reset() {
        disabled = false;
    }

    public static boolean handle(CustomPacketPayload payload) {
        // Matches on the payload type's id string. A null payload is ignored.
        if (payload != null && payload.type().id().toString().equals(DISABLE_CHANNEL)) {
            disabled = true;
            return true;
        }

        return false;
    }

    public static boolean disabled() {
        return disabled;
    }
}
