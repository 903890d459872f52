/*
 * Maps each profile attribute to its display label, read through value; for example, Income gives
 * "Household Income".
 */
package com.velvavik.model.profile

enum class ProfileInfo(val value: String) {
    FirstName("First name"),
    LastName("Last name"),
    Email("Email address"),
    Dob("Date of birth"),
    Gender("Gender"),
    RelationshipStatus("Relationship status"),
    Occupation("Occupation"),
    ResidentialStatus("Residential status"),
    Income("Household Income"),
    Ethnicity("Ethnicity"),
    Hispanic("Are you of Hispanic origin?"),
    Children("Number of children"),
    City("City"),
    State("State")
}
