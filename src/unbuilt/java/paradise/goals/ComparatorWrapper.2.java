// Kind 11 (a Yandex ads SDK comparator) of ComparatorWrapper.compare waits here; the built
// ComparatorWrapper has kinds 0 to 10, 12, 13 and the default kind (the Gen B sessions list sort).
            case 11: {
                // Kind 11 hands the comparison to v53.a, with target cast to u53.
                return v53.a((u53) this.target, obj, obj2);
            }
