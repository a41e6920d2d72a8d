/*
 * Holds no members, so it has no behaviour.
 */
package com.garvotor.music.free.network.manager;

public class NCoverManager {
}
