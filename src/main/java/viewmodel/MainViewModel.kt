package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The main screen's own ViewModel, created in MainActivityMVVM.onCreate and scoped to it.
 */
class MainViewModel : ViewModel()
