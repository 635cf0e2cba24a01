// Waiting part of PlaceholderBinding: the PhotoView shape (the Gen B PDF page viewer); PhotoView is not a dependency.
    /**
     * The only shape whose content is a PhotoView and whose container is a RecyclerView.
     */
    public PlaceholderBinding(ConstraintLayout root, ProgressBar progress, PhotoView content, RecyclerView container, TextView title, TextView footer) {
        // Every argument, root included, is stored in the field of the same name; ReplaceCollector
        // reads content, container, progress, title and footer back through casts.
        this.root = root;
        this.progress = progress;
        this.content = content;
        this.container = container;
        this.title = title;
        this.footer = footer;
    }

