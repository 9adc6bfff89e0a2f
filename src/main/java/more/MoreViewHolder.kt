package more

import app.binding.CardBinding
import app.home.callbacks.FileOpenHandler
import common.ActionViewHolder

/** Home's "more" card after the last recent files; a tap opens the full recents. */
class MoreViewHolder(onClick: FileOpenHandler, binding: CardBinding) : ActionViewHolder(onClick, binding)
