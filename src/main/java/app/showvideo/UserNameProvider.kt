package app.showvideo

import io.reactivex.Observable

/*************************
 * PURPOSE             : Provider interface for user name observation
 ********************/
interface UserNameProvider {

    /**
     * Emits names over time rather than a single value.
     */
    fun getUserName(): Observable<String>
}
