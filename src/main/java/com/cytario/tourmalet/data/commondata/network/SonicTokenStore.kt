/*
 * Contract for one mutable string property holding the Sonic token.
 */
package com.cytario.tourmalet.data.commondata.network

interface SonicTokenStore {
        var sonicToken: String
}
