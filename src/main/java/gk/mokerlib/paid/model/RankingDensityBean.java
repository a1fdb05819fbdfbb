package gk.mokerlib.paid.model;

import java.io.Serializable;

/**
 * One entry of a result's "ranking_density"; nothing in the app reads its fields, so none are
 * mapped.
 */
public class RankingDensityBean implements Serializable {
}
