console.log("local");
