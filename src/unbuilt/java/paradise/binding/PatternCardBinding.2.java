// Waiting part of PatternCardBinding: its second shape (an image viewer with a PhotoView; PhotoView is not a dependency,
// as for binding/PlaceholderBinding.2.java).
    /**
     * The root argument is not stored; container here is an image button, closeButton a checkbox,
     * iconImage a ProgressBar and iconView a PhotoView, and content is the last argument.
     */
    public PatternCardBinding(ConstraintLayout root, AppCompatImageButton container, AppCompatCheckBox closeButton, LinearLayout settingsButton, ProgressBar iconImage, PhotoView iconView,
                               TextView title, TextView subtitle, TextView detail, FrameLayout content) {
        // Each argument goes into the field of the same name, so a field's widget type depends on
        // which constructor built the binding.
        this.container = container;
        this.closeButton = closeButton;
        this.settingsButton = settingsButton;
        this.iconImage = iconImage;
        this.iconView = iconView;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        // content takes the FrameLayout passed last, and title, subtitle and detail take the three
        // TextViews in order.
        this.content = content;
    }

