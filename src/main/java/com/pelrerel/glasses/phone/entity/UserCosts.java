/*
 * Holds a user's grade and their remaining and daily budgets as ints.
 */
package com.pelrerel.glasses.phone.entity;

public class UserCosts {
    public String userId;
    public int grade;//等级
    public int remainingBudget;
    public int dailyBudget;

    @Override
    public String toString() {
        // The label printed is "UserData", not the class name, so log searches must use that text.
        return "UserData{" +
                "userId='" + userId + '\'' +
                ", grade=" + grade +
                ", remainingBudget=" + remainingBudget +
                ", dailyBudget=" + dailyBudget +
                '}';
    }
}
