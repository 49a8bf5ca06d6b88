/* Stand-in for the game189 SMS billing SDK's native library megjb, which is not to be had: an empty library that CmgameApplication can load. */
