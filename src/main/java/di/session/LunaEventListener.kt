package di.session

import app.tiles.DalnoLorView

/**
 * Single callback that receives a DalnoLorView; implementations decide what to do with it.
 */
interface LunaEventListener {
  fun handle(view: DalnoLorView)
}
