package com.jetbrains.thinclient.session2

/** The pages of a client session, each with the features it needs; records the pages loaded. */
class ThinClientSession(private val pageFeatures: List<List<String>>) {
  val loadedPages: MutableList<Int> = mutableListOf()
  val startedLoads: MutableList<Pair<String, List<String>>> = mutableListOf()

  fun featuresAt(index: Int): List<String> = pageFeatures[index]

  fun loadPage(index: Int) { loadedPages += index }

  companion object {
    /** Records the load of [url] with its [features], then runs [load]. */
    fun startPageLoad(session: ThinClientSession, features: List<String>, url: String, load: () -> Unit) {
      session.startedLoads += url to features
      load()
    }
  }
}
