package com.garlanix.secondcar.dealer.bean;

/**
 * One grade of a vehicle condition part: name, description, text colour (a colour resource), its
 * place in the list (1 = best), whether it is picked, and the score it adds.
 */
public class VehicleConditionItem {

    private String name;
    private String description;
    private int color;
    private int level;
    private boolean selected;
    private String score;

    public VehicleConditionItem(String name, String description, int color, int level,
                                boolean selected, String score) {
        this.name = name;
        this.description = description;
        this.color = color;
        this.level = level;
        this.selected = selected;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getScore() {
        return score;
    }
}
