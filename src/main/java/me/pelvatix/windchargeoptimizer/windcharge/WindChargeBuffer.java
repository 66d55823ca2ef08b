/*
 * Shared set of client-predicted wind charges that WindCharges adds to, walks each tick, and
 * empties.
 */
package me.pelvatix.windchargeoptimizer.windcharge;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.pelvatix.windchargeoptimizer.entity.ClientWindCharge;

public final class WindChargeBuffer {
    /**
     * Backed by a ConcurrentHashMap, so removing entries while iterating does not throw
     * ConcurrentModificationException. Adding a charge that is already present returns false.
     */
    private static final Set<ClientWindCharge> CHARGES = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private WindChargeBuffer() {
    }

    public static boolean add(ClientWindCharge charge) {
        return CHARGES.add(charge);
    }

    public static boolean remove(ClientWindCharge charge) {
        return CHARGES.remove(charge);
    }

    /**
     * Live read-only view: callers see later changes but cannot modify the set through it.
     */
    public static Set<ClientWindCharge> all() {
        return Collections.unmodifiableSet(CHARGES);
    }

    public static boolean hasCharges() {
        return !CHARGES.isEmpty();
    }

    public static void clear() {
        CHARGES.clear();
    }
}
