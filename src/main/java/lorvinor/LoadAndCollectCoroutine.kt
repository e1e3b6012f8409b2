package lorvinor

import com.brasator.presentation.online.home.LorviNorScreenViewModel
import la.h

suspend fun LorviNorScreenViewModel.loadAndCollect() {
    // Each session result is handed to observeResult.
    repository.observeSessions().h { result -> observeResult(result) }
}
