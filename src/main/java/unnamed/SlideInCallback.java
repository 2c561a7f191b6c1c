package unnamed;

class SlideInCallback implements AnimationEndAction {
    final SearchFragment fragment;
    private final int width;

    SlideInCallback(SearchFragment fragment, int width) {
        this.width = width;
        this.fragment = fragment;
    }

    /**
     * Runs when the category translation ends. It rebuilds the service row for the new type; width
     * is the screen width from selectCategory.
     */
    @Override
    public void onAnimationEnd() {
        fragment.populateServices();
        jt set = new jt();
        set.a(kg.a(fragment.searchWithLayout, "translationX", new float[]{-width, 0.0F}).b(150L));
        set.a();
    }
}
